package com.calvetia.calvetia.validation
