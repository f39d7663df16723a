// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary;

/** Controls a native consent message; the app only names it. */
public interface NativeMessageController {
}
