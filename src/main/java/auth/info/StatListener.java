/*
 * Exposes the stats helper's Callback under the auth.info package without adding members.
 */
package auth.info;

import com.jd.ai.stat.StatHelper;

public interface StatListener extends StatHelper.Callback {
}
