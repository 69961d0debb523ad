/* Stand-in for the game's native library "game" (the Cocos2d-x engine and the game's code), so
   that Solitaire's System.loadLibrary("game") succeeds under Robolectric. It holds nothing. */
