/*
 * Priority values stored for each address; isPrimary checks for PRIMARY.
 */
package unnamed;

public enum EmailPriority
{
    SECONDARY( 0 ),
    PRIMARY( 1 );

    final int value;

    EmailPriority( int value )
    {
        this.value = value;
    }
}
