package common

/** Whether the phone runs HarmonyOS, whose pairing screens differ: its build class names the OS brand "harmony". */
fun likHos(): Boolean = try {
    val brand = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null)
    "harmony".equals(brand?.toString(), true)
} catch (e: Throwable) {
    false
}
