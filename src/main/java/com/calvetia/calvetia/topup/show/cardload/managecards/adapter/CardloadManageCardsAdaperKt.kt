package com.calvetia.calvetia.topup.show.cardload.managecards.adapter
