package com.calvetia.calvetia.remoteconfig
