/*
 * Holds this install's device record as a server map whose keys come from DeviceInfoKey. The
 * record is built either from a stored map or, for a new DEVICE record, from the local account,
 * the default locale and the build product. Accessors read and write single keys through
 * AccountBaseRequest, and getServerKeys exposes a fixed list of tracked keys. The item counters
 * default to -1 when never stored, and the push token defaults to null.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;
import java.util.Map;

public class DeviceInfo2 extends AccountBaseRequest
{

    /**
     * Lists every DeviceInfoKey constant, in enum order.
     */
    private static final long[] trackedKeys = new long[] {
            DeviceInfoKey.TYPE.key,
            DeviceInfoKey.APP.key,
            DeviceInfoKey.KEY.key,
            DeviceInfoKey.ACTIVE.key,
            DeviceInfoKey.DEVICE.key,
            DeviceInfoKey.PLATFORM.key,
            DeviceInfoKey.DESCRIPTION.key,
            DeviceInfoKey.BUILD.key,
            DeviceInfoKey.COUNTRY.key,
            DeviceInfoKey.BUNDLE_ID.key,
            DeviceInfoKey.GCM_TOKEN.key,
            DeviceInfoKey.UNMANAGED_ITEMS.key,
            DeviceInfoKey.SPACE_SAVED_ITEMS.key,
            DeviceInfoKey.SPACE_SAVED_SIZE.key,
    };

    public DeviceInfo2( final AccountComponent accountComponent, final Map<Long, Object> store )
    {
        super( accountComponent, store );
    }

    public DeviceInfo2( final AccountComponent accountComponent, final Map<Long, Object> store, boolean checkGcmToken )
    {
        super( accountComponent, store, checkGcmToken );
    }

    /**
     * A new device record is filled in at once with the local app id, the local public key as PEM,
     * an active flag of true, the device id and Build.PRODUCT as the description.
     */
    public DeviceInfo2( final AccountComponent accountComponent )
    {
        super( accountComponent, AccountType.DEVICE );
        LocalAccount localAccount = getLocalAccount();

        String country = Locale.getDefault().getCountry();

        // Stores an empty string instead of null when no country is available.
        if ( country == null )
        {
            country = "";
        }

        // The build and bundle values are fixed strings written at construction.
        populate( localAccount.getAppId(), PemEncoder.toPem( localAccount
                .getLocalPublicKey() ), true, localAccount.getDeviceId(), Build.PRODUCT,
                "7.7.2", country, "com.getkeepsafe.documents" );
    }

    /**
     * Writes every field except TYPE, the push token and the item counters; the platform is always
     * Android's code.
     */
    private void populate( String app, String key, boolean active, String device,
            String description, String build, String country, String bundle )
    {
        setServerValue( DeviceInfoKey.APP.key, app );
        setServerValue( DeviceInfoKey.KEY.key, key );
        setServerValue( DeviceInfoKey.ACTIVE.key, active );
        setServerValue( DeviceInfoKey.DEVICE.key, device );
        setServerValue( DeviceInfoKey.PLATFORM.key, Platform.ANDROID.code );
        setServerValue( DeviceInfoKey.DESCRIPTION.key, description );
        setServerValue( DeviceInfoKey.BUILD.key, build );
        setServerValue( DeviceInfoKey.COUNTRY.key, country );
        setServerValue( DeviceInfoKey.BUNDLE_ID.key, bundle );
    }

    public String getAppName()
    {
        return getServerString( DeviceInfoKey.APP.key );
    }

    public boolean isActive()
    {
        return getServerBoolean( DeviceInfoKey.ACTIVE.key );
    }

    public String getDeviceName()
    {
        return getServerString( DeviceInfoKey.DEVICE.key );
    }

    public long getBuildNumber()
    {
        return getServerLong( DeviceInfoKey.BUILD.key );
    }

    public void setBuildNumber( long buildNum )
    {
        setServerValue( DeviceInfoKey.BUILD.key, buildNum );
    }

    public boolean isActiveCached()
    {
        return getServerBoolean( DeviceInfoKey.ACTIVE.key );
    }

    @Override
    protected long[] getServerKeys()
    {
        return trackedKeys;
    }

    public void setGcmToken( String token )
    {
        setServerValue( DeviceInfoKey.GCM_TOKEN.key, token );
    }

    public int getUnmanagedItems()
    {
        // Returns -1 when no count has been stored.
        return getServerInt( DeviceInfoKey.UNMANAGED_ITEMS.key, -1 );
    }

    public void setUnmanagedItems( int unmanagedItems )
    {
        setServerValue( DeviceInfoKey.UNMANAGED_ITEMS.key, unmanagedItems );
    }

    public void setSpaceSavedItems( int spaceSavedItems )
    {
        setServerValue( DeviceInfoKey.SPACE_SAVED_ITEMS.key, spaceSavedItems );
    }

    public int getSpaceSavedItems()
    {
        // Returns -1 when no count has been stored.
        return getServerInt( DeviceInfoKey.SPACE_SAVED_ITEMS.key, -1 );
    }

    public void setSpaceSavedSize( long size )
    {
        setServerValue( DeviceInfoKey.SPACE_SAVED_SIZE.key, size );
    }

    public String getGcmToken()
    {
        // Returns null rather than an empty string when no token has been stored.
        return getServerString( DeviceInfoKey.GCM_TOKEN.key, null );
    }
}
