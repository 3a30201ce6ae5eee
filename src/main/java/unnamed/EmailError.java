/*
 * Error codes stored under key 13 of an email record, each with the string resource that describes
 * it; NO_ERROR carries -1 because it has no message. fromCodeOrDefault scans the values and
 * returns the given default for an unknown code.
 */
package unnamed;

import com.galtetor.app.R;

public enum EmailError
{
    NO_ERROR( 0, -1 ),
    REGISTERED( 1, R.string.unofficial_email_change_error_email_in_use ),
    BAD_EMAIL( 2, R.string.unofficial_email_change_error_email_invalid ),
    DELIVERY( 3, R.string.unofficial_email_change_error_email_unavailable );

    public final int errorResourceId;
    final int code;

    EmailError( final int code, final int errorResourceId )
    {
        this.code = code;
        this.errorResourceId = errorResourceId;
    }

    static EmailError fromCodeOrDefault( final int code, final EmailError def )
    {
        for ( final EmailError c : EmailError.values() )
        {
            if ( c.code == code )
            {
                return c;
            }
        }

        return def;
    }
}
