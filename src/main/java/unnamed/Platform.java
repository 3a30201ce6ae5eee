/*
 * Platform codes; DeviceInfo2 stores ANDROID's code under the PLATFORM key.
 */
package unnamed;

public enum Platform
{

    IOS( 1 ),
    ANDROID( 2 ),
    MAC( 3 );
    long code;

    Platform( long code )
    {
        this.code = code;
    }
}
