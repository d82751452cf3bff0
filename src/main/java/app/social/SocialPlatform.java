/*
 * Holds the display names of social platforms as string constants. INSTANCE is a shared instance
 * of a class that carries no instance state.
 */
package app.social;

import org.jetbrains.annotations.NotNull;

public final class SocialPlatform {
    @NotNull
    public static final String FACEBOOK = "Facebook";
    @NotNull
    public static final String TWITTER = "Twitter";

    @NotNull
    public static final String GOOGLE = "Google";
    @NotNull
    public static final String QQ = "QQ";
    @NotNull
    public static final String WE_CHAT = "We Chat";
    @NotNull
    public static final String SINA = "Sina";
    @NotNull
    public static final SocialPlatform INSTANCE = new SocialPlatform();
}
