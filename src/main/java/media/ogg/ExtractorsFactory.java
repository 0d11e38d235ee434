package media.ogg;

import extractor.ExtractorProvider;
import extractor.ExtractorProviderDefaults;
import extractor.MediaExtractor;

import android.net.Uri;

import java.util.Map;

/**
 * Creates the Ogg extractor.
 */
public final class ExtractorsFactory implements ExtractorProvider {
    /**
     * Each call returns a new array holding a new extractor.
     */
    @Override
    public final MediaExtractor[] createExtractors() {
        return ContainerExtractor.createExtractorsArray();
    }

    /**
     * The URI and map are handed to the shared default handling.
     */
    @Override
    public MediaExtractor[] createExtractorsFor(Uri uri, Map map) {
        return ExtractorProviderDefaults.createExtractorsFor(this, uri, map);
    }
}
