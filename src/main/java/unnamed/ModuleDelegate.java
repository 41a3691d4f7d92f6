/*
 * Instantiates a ModuleProvider by reflection from a class name and forwards each call to it,
 * except for two cached values. The app key is read again from the delegate while the cache is
 * empty, and an error is logged if it is still empty. A version code of zero or less is replaced
 * by the one SdkVersion reads from the app context.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public final class ModuleDelegate
    implements ModuleProvider
{

    /**
     * The named class must load and have an accessible no-argument constructor; otherwise a
     * reflection exception propagates and no wrapper is created.
     */
    public ModuleDelegate(String s)
        throws IllegalAccessException, InstantiationException, ClassNotFoundException
    {
        // A class that does not implement ModuleProvider fails here with ClassCastException.
        delegate = (ModuleProvider)Class.forName(s).newInstance();
        cachedName = delegate.getAppKey();
        cachedVersionCode = delegate.getVersionCode();
    }

    public final String getAppKey()
    {
        // While the key stays empty, each call queries the delegate again and logs again, so the
        // error repeats until the delegate supplies a key.
        if(TextUtils.isEmpty(cachedName))
            cachedName = delegate.getAppKey();
        if(TextUtils.isEmpty(cachedName))
            Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        return cachedName;
    }

    public final String getDescription()
    {
        return delegate.getDescription();
    }

    public final int getLevel()
    {
        return delegate.getLevel();
    }

    public final String getName()
    {
        return delegate.getName();
    }

    public final String getRegion()
    {
        return delegate.getRegion();
    }

    public final String getSecret()
    {
        return delegate.getSecret();
    }

    public final List<String> getTags()
    {
        return delegate.getTags();
    }

    public final String getTitle()
    {
        return delegate.getTitle();
    }

    public final String getToken()
    {
        return delegate.getToken();
    }

    public final String getUrl()
    {
        return delegate.getUrl();
    }

    public final int getVersionCode()
    {
        // For example, a delegate that reports 0 gets the SdkVersion value cached. Once positive,
        // the cached code is never replaced.
        if(cachedVersionCode <= 0)
            cachedVersionCode = SdkVersion.getVersionCode(AnalyticsCore.getContext());
        return cachedVersionCode;
    }

    public final boolean isEnabled()
    {
        return delegate.isEnabled();
    }

    public final boolean isReady()
    {
        return delegate.isReady();
    }

    public final String getAppId()
    {
        return delegate.getAppId();
    }

    public final String getAppName()
    {
        return delegate.getAppName();
    }

    public final String getChannel()
    {
        return delegate.getChannel();
    }

    public final int getStatus()
    {
        return delegate.getStatus();
    }

    public final String getVersion()
    {
        return delegate.getVersion();
    }

    public final String getVersionName()
    {
        return delegate.getVersionName();
    }

    public final boolean isDebug()
    {
        return delegate.isDebug();
    }

    public final boolean isPrimary()
    {
        return delegate.isPrimary();
    }

    public final String getAppToken()
    {
        return delegate.getAppToken();
    }

    public final String getBuildId()
    {
        return delegate.getBuildId();
    }

    public final int getCode()
    {
        return delegate.getCode();
    }

    public final String getDeviceName()
    {
        return delegate.getDeviceName();
    }

    public final String getExtra()
    {
        return delegate.getExtra();
    }

    public final int getKind()
    {
        return delegate.getKind();
    }

    public final String getTag()
    {
        return delegate.getTag();
    }

    public final List<String> getTrackedKeys()
    {
        return delegate.getTrackedKeys();
    }

    public final boolean isCustom()
    {
        return delegate.isCustom();
    }

    public final boolean isPrimaryMode()
    {
        return delegate.isPrimaryMode();
    }

    public final String toString()
    {
        return "";
    }

    private final ModuleProvider delegate;
    private String cachedName;
    private int cachedVersionCode;
}
