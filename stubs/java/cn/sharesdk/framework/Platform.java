// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: the callers only hold a field of this
// type and compare platform names, so it carries nothing; no sharing or third-party sign-in runs.
package cn.sharesdk.framework;

public abstract class Platform {
}
