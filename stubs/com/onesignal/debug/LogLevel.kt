// Stand-in for OneSignal push notifications (needs OneSignal's servers): log levels.
package com.onesignal.debug

enum class LogLevel { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }
