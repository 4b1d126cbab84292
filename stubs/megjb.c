/*
 * Stand-in for the carrier billing SDK's native library megjb, which is not here.
 * CmgameApplication loads it at start; nothing calls into it.
 */
