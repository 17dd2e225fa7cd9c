/*
 * Gives callers typed image-loading builders: the overrides narrow each return type of the base
 * request manager to GlideRequest or GlideRequests, so chained calls keep this app's builder and
 * options types. New requests are created in as(), and the base class's asBitmap, asGif,
 * asDrawable, load and download routes build their requests through it, which is what lets the
 * downcasts in the other methods hold. Default options pass through setRequestOptions, which
 * stores them as GlideOptions so later option calls see that type.
 */
package typhoon.andriod.hy.typhoon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Extension of {@link RequestManager} that hands out {@link GlideRequest} builders
 * and keeps its default options as {@link GlideOptions}.
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle,
                  RequestManagerTreeNode treeNode, Context context) {
        // The constructor only forwards to the base manager, which ties request clearing and
        // pausing to the given lifecycle and tree node.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Every typed request made by this manager starts here, so returning GlideRequest is what
        // makes every downcast below succeed.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Bitmap> asBitmap() {
        // The base method calls as(Bitmap.class) and applies bitmap decode options, so the object
        // is already a GlideRequest and the cast only narrows the static type.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }


    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }



    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        // Each load overload goes through asDrawable() in the base class, so each of them returns
        // a drawable GlideRequest built by as().
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(URL url) {
        // The deprecation mark is kept from the overridden URL overload; the call still loads
        // through the same drawable request.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        // Download requests resolve to the cached File rather than a decoded image, and are built
        // through as(File.class) like the rest.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Stores the given options as {@link GlideOptions}, wrapping them first if they are
     * plain {@link RequestOptions}.
     *
     * @param options
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options already of the subclass type are stored as they are.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            // Plain options are applied onto a fresh GlideOptions so the stored defaults always
            // have the subclass type.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }


    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        // The base method returns this manager, so the cast keeps chained calls on GlideRequests;
        // the lock is the one the base method declares.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public synchronized GlideRequests clearOnStop() {
        return (GlideRequests) super.clearOnStop();
    }

    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is added to the defaults used by later requests, and this manager is
        // returned for chaining.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }
}
