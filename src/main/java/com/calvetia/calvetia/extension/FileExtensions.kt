package com.calvetia.calvetia.extension
