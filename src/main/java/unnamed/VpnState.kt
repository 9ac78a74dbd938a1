/*
 * States of the VPN connection, including the transitional STARTING and STOPPING.
 */
package unnamed

enum class VpnState { STOPPED, STARTING, STARTED, STOPPING, ERROR }
