/*
 * Holds the account-level server record: plan, feature list, trial state and dismissal flags, all
 * read and written through the key-value accessors inherited from AccountBaseRequest. Feature
 * checks combine fixed code lists with the list stored under key 7, and both setFeatures and
 * applyServerValue add the messaging code back whenever the account already has it. Trial status
 * comes from the plan, a stored status code and stored start or end timestamps. Actions that
 * change state, such as ending a trial, logging out or restoring a dismissal flag, are wrapped in
 * task objects and handed to the AccountComponent's execute or submit.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.galtetor.app.App;
import com.galtetor.core.utilities.TimeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AccountFeatures extends AccountBaseRequest
{
    /**
     * Keys this record reports through getServerKeys.
     */
    private static final long[] accountTimestampKeys = {4, 20, 40, 41, 43, 22, 23};

    /**
     * Lists from Arrays.asList are fixed-size and the singleton list cannot be changed, so nothing
     * may be appended to them directly.
     */
    static final List<Integer> basicFeatures = Arrays.asList( 1, 7, 11 );
    private static final List<Integer> nonBasicFeatures = Arrays.asList( 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 19, 20 );
    /**
     * Written as the feature list for trial or paid accounts by the constructor and by
     * AccountRefreshTask.
     */
    static final List<Integer> paidFeatures = Arrays.asList( 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 19, 20 );
    /**
     * hasFeature grants this code to every account, and LogoutTask leaves it as the only stored
     * feature.
     */
    static final List<Integer> singleFeature = Collections.singletonList( 12 );

    /**
     * Creates a fresh account record and seeds the paid feature list when local preferences show a
     * trial in progress or a paying feature pack. If neither check passes, key 7 stays unset and
     * hasFeature relies on the fixed lists alone.
     */
    AccountFeatures( AccountComponent accountComponent )
    {
        super( accountComponent, AccountType.ACCOUNT );

        boolean isEffectivelyTrial = false;

        final int trialStatus = accountPrefs.getInt( "trial-status", -1 );
        if ( TrialStatusCode.IN_PROGRESS.getServerCode() == trialStatus )
        {
            isEffectivelyTrial = true;
        }

        if ( !isEffectivelyTrial )
        {
            // Also rely on the stored feature packs to see if we have any paying features
            final String currentPacks = accountPrefs.getString( "account-feature-packs", null );
            if ( currentPacks != null )
            {
                try
                {
                    // The packs are a JSON int array, and any element equal to one of the four
                    // tier codes counts. Malformed JSON is logged and treated as having no paid
                    // pack.
                    final int[] currentFeatures = GsonProvider.get().fromJson( currentPacks, int[].class );
                    for ( int feature : currentFeatures )
                    {
                        if ( feature == AccountTier.SILVER.getServerCode()
                                || feature == AccountTier.GOLD.getServerCode()
                                || feature == AccountTier.TRIAL.getServerCode()
                                || feature == AccountTier.UNLIMITED.getServerCode() )
                        {
                            isEffectivelyTrial = true;
                            break;
                        }
                    }
                }
                catch ( JsonSyntaxException e )
                {
                    Logger.e( e, "Failed to parse json array - wtf" );
                }
            }
        }

        if ( isEffectivelyTrial )
        {
            setServerValue( 7, paidFeatures ); // FEATURES
        }
    }

    AccountFeatures( AccountComponent accountComponent, Map<Long, Object> storedValues )
    {
        super( accountComponent, storedValues );
    }

    AccountFeatures( AccountComponent accountComponent, Map<Long, Object> storedValues, boolean reckless )
    {
        super( accountComponent, storedValues, reckless );
    }

    public PlanType getPlan()
    {
        // A missing key reads as 0, and any code PlanType does not know falls back to BASIC.
        int plan = (int) getServerLong( 11, 0 ); // PLAN_TYPE

        return PlanType.fromCode( plan ).or( PlanType.BASIC );
    }

    public String getAccountId()
    {
        return getServerString( 9 );
    }

    /**
     * TRIAL, INVITATION, FREE_PREMIUM and BASIC all count as not paying.
     */
    public boolean isPaying()
    {
        final PlanType planType = getPlan();
        switch ( planType )
        {
            case PAYING:
            case PAYING_UNLIMITED:
            case PRO:
            case NO_ADS:
                return true;

            default:
                return false;
        }
    }

    /**
     * Checks in order: the always-granted code, then the basic list when the app's current account
     * (read from App.getAccount, not from this record) reports BASIC, then the stored list. The
     * first match returns true.
     */
    public boolean hasFeature( Feature feature )
    {
        final int code = feature.getServerCode();

        for ( int singleFeature : singleFeature )
        {
            if ( code == singleFeature )
            {
                return true;
            }
        }

        if ( App.getAccount().getPlanType() == PlanType.BASIC )
        {
            for ( int basicFeature : basicFeatures )
            {
                if ( code == basicFeature )
                {
                    return true;
                }
            }
        }

        // Features stored on the account
        final Object featureList = getServerData().get( (long) 7 ); // FEATURES
        if ( featureList != null )
        {
            // Stored elements can be any Number type, so the comparison goes through intValue.
            for ( Number stored : (List<Number>) featureList )
            {
                if ( code == stored.intValue() )
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Messaging is kept through any feature change: if the account has it now, its code is
     * appended before the list is stored.
     */
    void setFeatures( List<Integer> features )
    {
        if ( hasFeature( Feature.MESSAGING ) )
        {
            // Copies first because the caller may pass one of the fixed static lists, which reject
            // add.
            final ArrayList<Integer> tmp = new ArrayList<>( features );
            tmp.add( Feature.MESSAGING.getServerCode() );
            features = tmp;
        }

        setServerValue( 7, features ); // FEATURES
    }

    public int getLimit()
    {
        return getServerInt( 8, 200 );
    }

    public Optional<Long> getGraceWindow()
    {
        final long windowSeconds = getServerLong( 22, 0 );
        // Zero means no window; any other value is stored seconds converted to milliseconds.
        return windowSeconds != 0 ? Optional.of( TimeUnit.SECONDS.toMillis( windowSeconds ) ) : Optional
                .<Long>absent();
    }

    public boolean isPromptDismissed()
    {
        return getServerBoolean( 23, false );
    }

    public void setPromptDismissed( final boolean value )
    {
        setServerValue( 23, value );
    }

    /**
     * Counts the days until the grace-window value, which is used as an epoch time in
     * milliseconds, rounded to the nearest day.
     */
    public Optional<Long> getDaysLeft()
    {
        final Optional<Long> graceWindow = getGraceWindow();
        if ( !graceWindow.isPresent() )
        {
            return Optional.absent();
        }

        final long end = graceWindow.get();
        // Adding 12 hours before truncating to whole days rounds the result. For example, 36 hours
        // left becomes 48 hours, so 2 days, while 35 hours becomes 47, so 1 day. An end that has
        // already passed gives zero or a negative count.
        final long delta = end - System.currentTimeMillis() + TimeUnit.HOURS.toMillis( 12 );
        final long days = TimeUnit.MILLISECONDS.toDays( delta );
        return Optional.of( days );
    }

    public boolean isInvited()
    {
        return getServerBoolean( 20, false );
    }

    /**
     * The flag is not written here; AccountRefreshTask stores it, ends a running trial if needed
     * and replaces the feature list.
     */
    public void setInvited( boolean invited )
    {
        getAccountComponent().execute( new AccountRefreshTask( this, invited ) );
    }

    public void logout()
    {
        getAccountComponent().execute( new LogoutTask( this ) );
    }

    public Optional<Long> getLastLoginTime()
    {
        final long epochSeconds = getServerLong( 5, -1 );
        final long epochMillis = TimeUnit.SECONDS.toMillis( epochSeconds );
        // Absent when the key is missing (default -1), when the value is negative, or when the
        // time is later than the device clock.
        return ( epochSeconds < 0 || epochMillis > System.currentTimeMillis() ? Optional
                .<Long>absent() : Optional.of( epochMillis ) );
    }

    public Optional<Long> getTimeSinceLastLogin()
    {
        final Optional<Long> lastLogin = getLastLoginTime();

        // Whole days since the last login, absent whenever getLastLoginTime is absent.
        return !lastLogin.isPresent() ? Optional.<Long>absent() : Optional.of( (long)
                TimeSpan.ofMillis( System.currentTimeMillis() - lastLogin.get() ).toDays() );
    }

    /**
     * Only BASIC and TRIAL plans consult the stored status; every other plan reports ENDED.
     */
    public TrialStatus getTrialStatus()
    {
        TrialStatus result;

        final PlanType plan = getPlan();
        if ( plan == PlanType.BASIC || plan == PlanType.TRIAL )
        {
            switch ( result = getStoredTrialStatus() )
            {
                case IN_PROGRESS:
                case STARTING:
                    final long endTime = getTrialEndMillis();
                    // An end time of 0 means none is known, so the trial stays in progress. For
                    // example, a start stored as 1000 seconds gives an end of 1,000,000 ms plus 30
                    // days.
                    if ( endTime == 0 || System.currentTimeMillis() < endTime )
                    {
                        return TrialStatus.IN_PROGRESS;
                    }

                    result = TrialStatus.ENDED;
                    break;

                case NOT_STARTED:
                case ENDED:
                    break;

                default:
                    // Reached for any TrialStatus value not listed in the cases above.
                    throw new IllegalStateException( "Unexpected trial-status value: " + result );
            }
        }
        else
        {
            result = TrialStatus.ENDED;
        }

        return result;
    }

    private TrialStatus getStoredTrialStatus()
    {
        final int status = (int) getServerLong( 40, -1 );
        // A missing key reads as -1, and any unknown code counts as NOT_STARTED.
        return TrialStatus.fromCode( status ).or( TrialStatus.NOT_STARTED );
    }

    public boolean isTrialEnded()
    {
        return getTrialStatus() == TrialStatus.ENDED;
    }

    public boolean isTrialInProgress()
    {
        return getTrialStatus() == TrialStatus.IN_PROGRESS;
    }

    public long getTrialStartMillis()
    {
        return TimeUnit.SECONDS.toMillis( getServerLong( 45, 0 ) );
    }

    /**
     * A positive start time takes precedence and fixes the trial length at 30 days. Otherwise the
     * end time stored in seconds is used, and it reads as 0 when absent.
     */
    public long getTrialEndMillis()
    {
        final long time = getTrialStartMillis();
        if ( time > 0 )
        {
            return time + TimeUnit.DAYS.toMillis( 30 );
        }

        return TimeUnit.SECONDS.toMillis( getServerLong( 41, 0 ) );
    }

    public boolean isHardDismissed()
    {
        return getServerBoolean( 43, false );
    }

    public void setHardDismissed( final boolean value )
    {
        getAccountComponent().execute( new SetHardDismissedTask( this, value ) );
    }

    public void endTrial()
    {
        // Read before queuing because TrialEndTask sets this flag; sync runs only when the flag
        // was not already set.
        final boolean wasForced = isHardDismissed();
        getAccountComponent().execute( new TrialEndTask( this ) );
        if ( !wasForced )
        {
            getAccountComponent().sync();
        }
    }

    public void endTrialSoft()
    {
        // Same pattern as endTrial, keyed on the prompt-dismissed flag that TrialEndSoftTask sets.
        final boolean wasForced = isPromptDismissed();
        getAccountComponent().execute( new TrialEndSoftTask( this ) );
        if ( !wasForced )
        {
            getAccountComponent().sync();
        }
    }

    /**
     * Incoming feature lists are changed in place to include the messaging code as a Long, so any
     * list arriving here under key 7 must accept add.
     */
    @Override
    protected boolean applyServerValue( long key, Object value )
    {
        // Always enforce message features
        if ( ( key == 7 /* ACCOUNT FEATURES */ ) && hasFeature( Feature.MESSAGING )
                && ( value instanceof List ) )
        {
            ( (List<Number>) value ).add( (long) Feature.MESSAGING.getServerCode() );
        }

        return super.applyServerValue( key, value );
    }

    @Override
    protected long[] getServerKeys()
    {
        return accountTimestampKeys;
    }

    @Override
    protected String generateId()
    {
        // Every instance returns the same id.
        return "001";
    }

    /**
     * Runs once: local key 1 stays 0 until RestoreDismissedTask sets it to 1. The flag from a
     * separate shared-preferences file is passed as true or false when present, and as null when
     * it was never written.
     */
    void checkTrialDismissal()
    {
        final long ranDismissalTask = getLocalLong( 1, 0 );
        if ( ranDismissalTask != 1 && ranDismissalTask == 0 )
        {
            final SharedPreferences prefs = App.getInstance().getSharedPreferences(
                    "com.brivelor.safe.accounts", 0 );

            final Boolean popupShown;
            if ( prefs.contains( "trial-hard-dismissed" ) )
            {
                popupShown = prefs.getBoolean( "trial-hard-dismissed", false );
            }
            else
            {
                popupShown = null;
            }

            getAccountComponent().execute( new RestoreDismissedTask( this, popupShown ) );
        }
    }
}
