package com.calvetia.calvetia.dialog.datepicker
