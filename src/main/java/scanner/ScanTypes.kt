package scanner

// The scan types live in ble.scan; these names let callers import them from scanner as well.
typealias BleDevice = ble.scan.BleDevice
typealias ScanCallback = ble.scan.ScanCallback
typealias ScanFilter = ble.scan.ScanFilter
