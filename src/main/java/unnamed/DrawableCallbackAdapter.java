/*
 * Serves as a wrapped drawable's Drawable.Callback and re-issues its invalidate, schedule and
 * unschedule requests as the owning ForwardingDrawable's own; the who argument is ignored, so the
 * owner's host sees them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableCallbackAdapter implements Drawable.Callback
{

	final ForwardingDrawable owner;

	DrawableCallbackAdapter(ForwardingDrawable owner)
	{
		this.owner = owner;
	}

	@Override
	public void invalidateDrawable(Drawable who)
    {
        this.owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when)
    {
        this.owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what)
    {
        this.owner.unscheduleSelf(what);
    }
}
