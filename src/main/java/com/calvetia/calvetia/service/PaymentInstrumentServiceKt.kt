package com.calvetia.calvetia.service
