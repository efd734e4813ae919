package app.filetypes;

import i0.c.a.c.a;

/**
 * Maps one query string to a new emitter built from that string, with this transform as its owner.
 */
public final class QueryTransform<I, O> implements a {
    public final FileTypeQueryMapper owner;

    public QueryTransform(FileTypeQueryMapper fileTypeQueryMapper) {
        this.owner = fileTypeQueryMapper;
    }

    @Override
    public Object a(Object s) {
        String str = (String) s;
        return h0.a.b.b.a.b0(null, 0L, new MatchingExtensionsEmitter(str, null, this), 3);
    }
}
