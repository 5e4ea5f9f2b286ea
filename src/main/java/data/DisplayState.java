/*
 * Plain mutable holder; its fields start as false, 0, 0 and null.
 */
package data;

public class DisplayState
{
    public boolean active;

    public int count;

    public int position;

    public String label;
}
