package com.telnevio.smartv3.ui.device.fragment

/** The app store's second page: the apps on the user's watch. */
class MyAppStoreFragment : AppStoreListFragment()
