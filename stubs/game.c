/* Stand-in for the native game library that FlappyBird loads with System.loadLibrary("game").
 * The game's native code is not rebuilt here: this only lets the library load. */
