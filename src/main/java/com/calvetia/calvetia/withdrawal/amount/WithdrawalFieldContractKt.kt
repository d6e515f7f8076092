package com.calvetia.calvetia.withdrawal.amount
