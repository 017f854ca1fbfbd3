package app.qrcode;

import java.util.List;
import java.util.Map;

import kc.e_2;

import pb.c_2;
import pb.f_2;
import pb.i_2;
import pb.k_2;
import pb.m_2;
import pb.n_2;
import pb.o_2;

import tb.b_2;
import tb.g_2;

/**
 * Reads one QR code per call. With the PURE_BARCODE hint the whole image is taken as an unrotated,
 * axis-aligned code grid; otherwise lc.c_2 runs on the image before decoding.
 */
public class QrCodeReader implements k_2{

    /**
     * A zero-length array has no elements to change, so one instance serves every pure-barcode
     * result.
     */
    public static final o_2[] EMPTY_POINTS = new o_2[0];

    public final e_2 decoder = new e_2();

    /**
     * Clears nothing; the decoder field is reused as is across calls.
     */
    @Override
    public void reset() {
        // do nothing
    }

    @Override
    public final m_2 a(c_2 image, Map<pb.e_2, ?> hints)
            throws f_2, i_2 {
        tb.e_2 decoderResult;
        o_2[] points;
        // A null hints map, or one without PURE_BARCODE, takes the second path. The pure path has
        // no located points, so its results carry an empty point array.
        if (hints != null && hints.containsKey(pb.e_2.PURE_BARCODE)) {
            b_2 bits = sampleGrid(image.a());
            decoderResult = decoder.c(bits, hints);
            points = EMPTY_POINTS;
        } else {
            g_2 detectorResult = new lc.c_2(image.a()).e(hints);
            decoderResult = decoder.c(detectorResult.a(), hints);
            points = detectorResult.b();
        }
        // Runs after either branch, so on the pure path it receives the empty array.
        if (decoderResult.c() instanceof kc.i_2) {
            ((kc.i_2) decoderResult.c()).a(points);
        }
        m_2 result = new m_2(decoderResult.g(),
                decoderResult.d(), points, pb.a_2.QR_CODE);
        List<byte[]> byteSegments = decoderResult.a();
        // Optional metadata is added only when the decoder supplied it; a missing key means no
        // value.
        if (byteSegments != null) {
            result.h(n_2.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
            result.h(n_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Sequence and parity are always set together.
        if (decoderResult.h()) {
            result.h(n_2.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.f());
            result.h(n_2.STRUCTURED_APPEND_PARITY,
                    decoderResult.e());
        }
        return result;
    }

    /**
     * Example: corners (10,10) and (219,219) with 10-pixel modules give round(210 / 10) = 21
     * modules per side; the nudge of 5 puts samples at 15, 25, ..., 215.
     */
    public static b_2 sampleGrid(b_2 image) throws i_2 {

        int[] leftTopBlack = image.j();
        int[] rightBottomBlack = image.d();
        // Without both corners there is nothing to measure, so the read fails.
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw i_2.a();
        }

        float moduleSize = computeModuleSize(leftTopBlack,image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];



        // An empty or inverted box fails before its size is used.
        if (left >= right || top >= bottom) {
            throw i_2.a();
        }
        if (bottom - top != right - left) {
            // Assume it's a square, so use height as the width
            right = left + (bottom - top);
        }

        // The +1 is needed because the corner coordinates are inclusive pixel positions.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw i_2.a();
        }
        if (matrixHeight != matrixWidth) {
            // Only possibly decode square regions
            throw i_2.a();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module.

        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        // But careful that this does not sample off the edge
        // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
        // This is positive by how much the inner x loop below would be too large
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        // Moving left back by the overshoot keeps the last column at or before right. A shift
        // larger than the nudge would put the first column outside the box, so that case fails
        // instead.
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw i_2.a();
            }
            left -= nudgedTooFarRight;
        }
        // See logic above
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw i_2.a();
            }
            top -= nudgedTooFarDown;
        }

        // Now just read off the bits
        b_2 bits = new b_2(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // Offsets are truncated, not rounded, the same way the overshoot checks above compute
            // them.
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.c(left + (int) (x * moduleSize), iOffset)) {
                    bits.n(x, y);
                }
            }
        }
        return bits;
    }
    /**
     * Starting in black, the fifth colour change ends a 1:1:3:1:1 run that is 7 modules wide. A
     * fifth change 70 pixels along the diagonal gives a module size of 10.
     */
    public static float computeModuleSize(int[] startPixel,b_2 image) throws i_2 {
        // Walks the diagonal from the top-left start pixel until the fifth color change,
        // which spans 7 modules.
        int height = image.g();
        int width = image.l();
        int x = startPixel[0];
        int y = startPixel[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.c(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching the image edge before the fifth change means no size was measured.
        if (x == width || y == height) {
            throw i_2.a();
        }
        return (x - startPixel[0]) / 7.0f;
    }
}
