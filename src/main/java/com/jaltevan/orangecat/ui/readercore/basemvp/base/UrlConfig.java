/*
 * Shared network constants. APP_HOST is computed once, when the interface is first loaded: it
 * takes the MAIN_HOST server config when that is non-empty and falls back to the host string
 * resource otherwise.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;

public interface UrlConfig {
   String APP_HOST = android.text.TextUtils.isEmpty(ApplicationContext.getServerConfig("MAIN_HOST")) ? ApplicationContext.context().getString(R.string.host) : ApplicationContext.getServerConfig("MAIN_HOST");
   int NetErr = -1;

   int TXT_IMPORT_ERROR = 11;// txt导入失败
}
