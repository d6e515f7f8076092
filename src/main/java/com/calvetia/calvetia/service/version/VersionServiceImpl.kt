package com.calvetia.calvetia.service.version

class VersionServiceImpl() : VersionService {

    override fun getVersion(): String {
        val versionStringBuilder = StringBuilder()
            .append(2210001)
            .append("_")
            .append("2.21.1.1")
        return versionStringBuilder.toString()
    }

}
