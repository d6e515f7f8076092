package com.calvetia.calvetia.extension

import java.math.BigDecimal

/**
 * Returns true if a BigDecimal is absolute Zero
 */
fun BigDecimal.isZero() = compareTo(BigDecimal.ZERO) == 0
