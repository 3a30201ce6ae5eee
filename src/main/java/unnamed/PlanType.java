package unnamed;

/**
 * A type of plan the user can be on.
 */
public enum PlanType
{
    BASIC( 0 ),
    TRIAL( 1 ),
    INVITATION( 2 ),
    PAYING( 3 ),
    PAYING_UNLIMITED( 4 ),
    FREE_PREMIUM( 5 ),
    NO_ADS( 6 ),
    PRO( 7 );

    private final int code;

    private PlanType( final int code )
    {
        this.code = code;
    }

    public int code()
    {
        return code;
    }

    /**
     * Return a wrapped type (if present) for the given code.
     */
    public static Optional<PlanType> fromCode( final int code )
    {
        for ( final PlanType t : PlanType.values() )
        {
            if ( t.code() == code )
            {
                return Optional.of( t );
            }
        }

        return Optional.absent();
    }
}
