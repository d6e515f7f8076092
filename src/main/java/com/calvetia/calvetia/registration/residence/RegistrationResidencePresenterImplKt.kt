package com.calvetia.calvetia.registration.residence
