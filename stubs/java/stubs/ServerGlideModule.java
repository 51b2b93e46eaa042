package stubs;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * The server setting for Glide's image loads (not part of the app; named in the manifest's
 * meta-data as Glide 3 finds its modules): each image url goes to the setting's server as
 * {@link ServerSetting#rewrite} makes it, with the host it named in the host header.
 */
public final class ServerGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new StreamModelLoader<GlideUrl>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        String url = model.toStringUrl();
                        if (ServerSetting.serverUrl() == null) {
                            return new HttpUrlFetcher(model);
                        }
                        return new HttpUrlFetcher(new GlideUrl(ServerSetting.rewrite(url),
                                new LazyHeaders.Builder().addHeader(ServerSetting.HOST_HEADER, ServerSetting.host(url)).build()));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
