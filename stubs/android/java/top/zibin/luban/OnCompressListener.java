/* Stand-in for Luban (top.zibin:Luban, image compression; not served): callbacks of Builder.launch(). */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Before compression starts (main thread). */
    void onStart();

    /** The compressed file, or the original when it was small enough (main thread). */
    void onSuccess(File file);

    void onError(Throwable e);
}
