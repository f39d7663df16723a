package device

import javax.inject.Inject

/** The device the app runs on, as the analytics events hold it; they read nothing from it yet. */
class DeviceRepository @Inject constructor()
