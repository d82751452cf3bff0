package com.telnevio.smartv3.biz

/** DeviceInfoChecker's name for the GoMore key answer, which [GoMoreAuthKeyCallback] handles. */
typealias GomoreAuthCallback = GoMoreAuthKeyCallback
