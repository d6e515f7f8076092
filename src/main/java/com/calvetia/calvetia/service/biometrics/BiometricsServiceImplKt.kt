package com.calvetia.calvetia.service.biometrics
