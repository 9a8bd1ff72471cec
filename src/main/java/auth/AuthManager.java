/*
 * Starts the register, checker and HTTP helpers for an Android context and records where the
 * license file lives. Each constructor call sets the static AUTH_PATH to "license" under the app's
 * files directory, and readLicense reads from that path. readLicense must therefore run after an
 * AuthManager is built; before that, the path is empty, the FileReader throws an IOException, and
 * the method returns null.
 */
package auth;

import android.content.Context;

import com.jd.ai.tool.HttpUtiles;
import com.jd.ai.tool.LogUtil;

import checker.AuthChecker;
import register.RegisterManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AuthManager {

    /**
     * This is static, so every constructor call overwrites it, and the most recently constructed
     * context decides which file readLicense opens.
     */
    public static String AUTH_PATH = "";

    public Context context;

    public AuthManager(Context context) {
        this.context = context;
        new RegisterManager(context);
        LogUtil.log("AuthManager", " RegisterManager start...");

        new AuthChecker(context);

        new HttpUtiles();
        AUTH_PATH = this.context.getFilesDir()+"/license";
        LogUtil.log("AuthManager", "auth AUTH_PATH: " + AUTH_PATH);
    }


    // Reads the first line of the license file, or null if it cannot be read.
    public static String readLicense() {
        BufferedReader bufferedReader = null;
        String str = null;

        try {
            bufferedReader = new BufferedReader(new FileReader(AUTH_PATH));
            str = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return str;
    }

}
