package localserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in media of the local server (replaces the app's image and video hosts): plain PNG images
 * of one solid colour, a real tiny GIF, and placeholder bytes for video files and HLS streams. The
 * colour and the bytes follow from the file name, so the same URL always gives the same file.
 */
final class Media {

    /** Size of a placeholder video; larger than the 100 KB the app's pre-cache reads. */
    static final int VIDEO_BYTES = 200 * 1024;

    private Media() {
    }

    /** A colour of middle brightness picked from the name, as 0xRRGGBB. */
    static int colour(String name) {
        int h = name.hashCode() * 0x9E3779B1;
        int r = 48 + ((h >>> 16) & 0xFF) * 160 / 255;
        int g = 48 + ((h >>> 8) & 0xFF) * 160 / 255;
        int b = 48 + (h & 0xFF) * 160 / 255;
        return (r << 16) | (g << 8) | b;
    }

    /** A width x height RGB PNG filled with one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(row, 0, row.length);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            z.write(buf, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(8);  // bit depth
        ihdr.write(2);  // colour type RGB
        ihdr.write(0);  // compression
        ihdr.write(0);  // filter
        ihdr.write(0);  // no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * A size x size GIF89a of one colour. The LZW stream sends a clear code before every two
     * pixels, so the code width stays at 3 bits and no table logic is needed.
     */
    static byte[] gif(int size, int rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("GIF89a".getBytes(StandardCharsets.US_ASCII), 0, 6);
        writeShortLe(out, size);
        writeShortLe(out, size);
        out.write(0x81);  // global colour table of 4 entries
        out.write(0);
        out.write(0);
        int[] table = {rgb, 0, 0, 0};
        for (int c : table) {
            out.write(c >> 16);
            out.write(c >> 8);
            out.write(c);
        }
        out.write(0x2C);  // image descriptor
        writeShortLe(out, 0);
        writeShortLe(out, 0);
        writeShortLe(out, size);
        writeShortLe(out, size);
        out.write(0);
        out.write(2);  // LZW minimum code size

        final int clear = 4;
        final int end = 5;
        BitWriter bits = new BitWriter();
        int pixels = size * size;
        for (int i = 0; i < pixels; i += 2) {
            bits.write(clear, 3);
            bits.write(0, 3);
            if (i + 1 < pixels) {
                bits.write(0, 3);
            }
        }
        bits.write(end, 3);
        byte[] data = bits.toByteArray();
        for (int off = 0; off < data.length; off += 255) {
            int n = Math.min(255, data.length - off);
            out.write(n);
            out.write(data, off, n);
        }
        out.write(0);     // block terminator
        out.write(0x3B);  // trailer
        return out.toByteArray();
    }

    /** Placeholder MP4 bytes: an ftyp box and a free box filling up to VIDEO_BYTES. */
    static byte[] video(String name) {
        byte[] data = new byte[VIDEO_BYTES];
        byte[] head = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
        System.arraycopy(head, 0, data, 0, head.length);
        int free = VIDEO_BYTES - head.length;
        data[24] = (byte) (free >>> 24);
        data[25] = (byte) (free >>> 16);
        data[26] = (byte) (free >>> 8);
        data[27] = (byte) free;
        data[28] = 'f';
        data[29] = 'r';
        data[30] = 'e';
        data[31] = 'e';
        int seed = name.hashCode();
        for (int i = 32; i < data.length; i++) {
            data[i] = (byte) (seed + i);
        }
        return data;
    }

    /** A one-segment HLS playlist whose segment sits beside it as "<name>-0.ts". */
    static byte[] playlist(String baseName) {
        String text = "#EXTM3U\n"
                + "#EXT-X-VERSION:3\n"
                + "#EXT-X-TARGETDURATION:2\n"
                + "#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:2.0,\n"
                + baseName + "-0.ts\n"
                + "#EXT-X-ENDLIST\n";
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** A transport stream segment of 100 null packets. */
    static byte[] segment() {
        byte[] data = new byte[188 * 100];
        for (int p = 0; p < 100; p++) {
            int o = p * 188;
            data[o] = 0x47;
            data[o + 1] = 0x1F;
            data[o + 2] = (byte) 0xFF;
            data[o + 3] = 0x10;
            for (int i = 4; i < 188; i++) {
                data[o + i] = (byte) 0xFF;
            }
        }
        return data;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void writeShortLe(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }

    /** Packs codes least significant bit first, as GIF's LZW data wants them. */
    private static final class BitWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int acc;
        private int count;

        void write(int code, int width) {
            acc |= code << count;
            count += width;
            while (count >= 8) {
                out.write(acc & 0xFF);
                acc >>>= 8;
                count -= 8;
            }
        }

        byte[] toByteArray() {
            if (count > 0) {
                out.write(acc & 0xFF);
                acc = 0;
                count = 0;
            }
            return out.toByteArray();
        }
    }
}
