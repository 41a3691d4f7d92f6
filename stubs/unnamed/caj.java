// Stand-in for FlatBuffers' FlatBufferBuilder (shrunk name caj): FlatBufferBuilder itself, with the short names mapped.
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public class caj extends FlatBufferBuilder {
    public int a(String text) {
        return createString(text);
    }

    public void a(int elementSize, int count, int alignment) {
        startVector(elementSize, count, alignment);
    }

    public void b(int slot, int offset) {
        addOffset(slot, offset, 0);
    }

    public void b(int offset) {
        addOffset(offset);
    }

    public int b() {
        return endVector();
    }

    public void c(int fields) {
        startTable(fields);
    }

    public int d() {
        return endTable();
    }

    public void d(int root) {
        finish(root);
    }
}
