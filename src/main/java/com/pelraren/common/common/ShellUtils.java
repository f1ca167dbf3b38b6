package com.pelraren.common.common;

import java.io.InputStream;

public class ShellUtils {
    /**
     * Runs the command through sh, or su when isRoot, and waits for it.
     *
     * @return the exit code, or -1 when it could not run
     */
    public static int execCommand(String command, boolean isRoot) {
        try {
            Process process = new ProcessBuilder(isRoot ? "su" : "sh", "-c", command)
                    .redirectErrorStream(true).start();
            InputStream out = process.getInputStream();
            byte[] buffer = new byte[1024];
            while (out.read(buffer) != -1) {
                // drained so the command never blocks on a full pipe
            }
            return process.waitFor();
        } catch (Exception e) {
            KLog.e("ShellUtils", "execCommand err = " + e);
            return -1;
        }
    }
}
