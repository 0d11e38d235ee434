package app.image.webp;

import A6.y_2;

import Q6.L_2;
import Q6.O_2;
import Q6.r_2;
import Q6.s_2;
import Q6.t_2;
import Q6.u_2;

import java.io.IOException;

/**
 * A simple extractor for WebP files.
 */
public final class WebpExtractor implements s_2 {

  private final y_2 scratch;
  private final O_2 webpReader;

  public WebpExtractor() {
    // scratch holds one 4-byte tag at a time.
    scratch = new y_2(4);
    // All reading, seeking and output are delegated to webpReader, set up for the image/webp type.
    webpReader = new O_2(-1, -1,
            "image/webp");
  }

  /**
   * Checks two 4-byte tags with 4 skipped bytes between them. Returns false at the first mismatch.
   */
  @Override
  public boolean i(t_2 input) throws IOException {
    scratch.Q(4);
    input.n(scratch.e(), 0, 4);
    // "RIFF" signature
    if (scratch.J() != 1380533830L) {
      return false;
    }
    // Skip the file size field, which we don't care about.
    input.f(4);
    scratch.Q(4);
    input.n(scratch.e(), 0, 4);
    // "WEBP" signature
    return scratch.J() == 1464156752L;
  }

    @Override
    public void b(long position, long timeUs) {
        webpReader.b(position, timeUs);
    }

    @Override
    public void a() {
        // nothing to do
    }

    @Override
    public int h(t_2 input, L_2 seekPosition) throws IOException {
        return webpReader.h(input, seekPosition);
    }

    @Override
    public void d(u_2 output) {
        webpReader.d(output);
    }

    @Override
    public s_2 c() {
        return r_2.a(this);
    }
}
