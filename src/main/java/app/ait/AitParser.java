/*
 * Decodes a byte buffer into a metadata group, choosing the format from the parser type fixed at
 * construction. Type 0 walks a bit-packed section whose first byte must be 116. In that section,
 * each application's descriptor loop yields a base URL and a path, and only applications with both
 * become AitApplication entries. Any other type reads the buffer's bytes as one event entry
 * through parseEntry.
 */
package app.ait;

import app.bytes.ByteReader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import app.bits.BitReader;

import app.holder.BufferDecoder;

import app.event.EventEntry;

import app.metadata.DecoderBuffer;
import app.metadata.MetadataEntry;
import app.metadata.MetadataGroup;

public final class AitParser extends BufferDecoder {
    public final int parserType;

    public AitParser(int parserType) {
        this.parserType = parserType;
    }

    /**
     * Reads two strings, two longs and then all remaining bytes, in that order. The getClass calls
     * throw NullPointerException at once if either string comes back null.
     */
    public static EventEntry parseEntry(ByteReader sectionData) {
        String appBaseUrl = sectionData.readString();
        appBaseUrl.getClass();
        String appStartPath = sectionData.readString();
        appStartPath.getClass();

        long appId = sectionData.readLong();
        long orgId = sectionData.readLong();

        // Copies from the reader's current position to its limit, so nothing left gives an empty
        // array rather than null.
        byte[] privateData = Arrays.copyOfRange(sectionData.data, sectionData.position, sectionData.limit);

        return new EventEntry(appBaseUrl, appStartPath, appId, orgId, privateData);
    }

    @Override
    public final MetadataGroup decode(DecoderBuffer context, ByteBuffer buffer) {
        switch (this.parserType) {
            case 0: {
                // The get advances only the ByteBuffer; the BitReader below reads the backing
                // array independently.
                if (buffer.get() == 116) {
                    ArrayList apps = new ArrayList();

                    BitReader data = new BitReader(buffer.limit(), buffer.array());
                    data.skipBits(12);
                    // The 12-bit length is added to the byte position after it, minus 4, so the
                    // application loop stops 4 bytes short of the section end. For example, a
                    // length of 100 ending at byte 3 gives 99.
                    int endOfSection = data.readBits(12) + (data.getBytePosition() - 4);
                    data.skipBits(44);
                    // Skips a block whose byte count is the 12-bit value read just before it.
                    data.skipBytes(data.readBits(12));
                    data.skipBits(16);
                    while (data.getBytePosition() < endOfSection) {
                        data.skipBits(48);

                        // This 8-bit value becomes the entry's control code.
                        int applicationId = data.readBits(8);
                        data.skipBits(4);

                        // Bounds this application's descriptors by the 12-bit length read here.
                        int descriptorsLoopEnd = data.getBytePosition() + data.readBits(12);

                        String baseUrl = null;
                        String appPath = null;

                        while (data.getBytePosition() < descriptorsLoopEnd) {
                            int descriptorTag = data.readBits(8);
                            int descriptorDataLength = data.readBits(8);
                            int descriptorDataStart = data.getBytePosition();

                            // Tag 2 is parsed only when its 16-bit type is 3. Each pass reads one
                            // length-prefixed base URL and skips a counted list of length-prefixed
                            // strings, so with several passes the last base URL wins.
                            if (descriptorTag == 2) {
                                int applicationType = data.readBits(16);
                                data.skipBits(8);

                                if (applicationType == 3) {
                                    while (data.getBytePosition() < descriptorDataStart + descriptorDataLength) {
                                        int baseUrlLength = data.readBits(8);
                                        Charset charset = s9.o_2.a;
                                        byte[] baseUrlBytes = new byte[baseUrlLength];
                                        data.readBytes(baseUrlBytes, baseUrlLength);
                                        baseUrl = new String(baseUrlBytes, charset);

                                        int appStartPathLength = data.readBits(8);
                                        for (int index = 0; index < appStartPathLength; index++) {
                                            data.skipBytes(data.readBits(8));
                                        }
                                    }
                                }
                            }
                            else if (descriptorTag == 21) {
                                Charset charset = s9.o_2.a;
                                byte[] appPathBytes = new byte[descriptorDataLength];
                                data.readBytes(appPathBytes, descriptorDataLength);
                                appPath = new String(appPathBytes, charset);
                            }

                            // Jumps to the descriptor's declared end whatever was read, so unknown
                            // tags or partly read payloads never leave the reader misaligned for
                            // the next tag.
                            data.setBitPosition((descriptorDataStart + descriptorDataLength) * 8);
                        }
                        // Likewise realigns to the loop end even if the last descriptor overran or
                        // fell short.
                        data.setBitPosition(descriptorsLoopEnd * 8);

                        // Both parts are required and simply concatenated, e.g. base "a/" and path
                        // "b" give "a/b".
                        if (baseUrl != null && appPath != null) {
                            String url = baseUrl + appPath;
                            apps.add(new AitApplication(applicationId, url));
                        }
                    }
                    if (!apps.isEmpty()) {
                        return new MetadataGroup(apps);
                    }
                }
                // Null when the first byte is not 116 or when no application had both a base URL
                // and a path.
                return null;
            }
            default: {
                MetadataEntry[] entries = new MetadataEntry[1];
                // The reader spans the backing array up to the buffer's limit, ignoring the
                // buffer's current position.
                entries[0] = AitParser.parseEntry(new ByteReader(buffer.limit(), buffer.array()));
                return new MetadataGroup(entries);
            }
        }
    }
}
