import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Makes the placeholder pictures that carry a word: each line of tools/placeholder_words.tsv is
 * {@code name<TAB>word<TAB>colour[/circle|/square|/round]<TAB>note}. A word makes
 * res/drawable-xxhdpi/name.png, 72 x 72 px (24 dp, the size of the 24 px placeholder it replaces
 * in res/drawable), in the placeholder's shape and colour (or the colour given) with the word in
 * black or white, whichever reads better (two rows for two words that one row would shrink); it
 * takes the place of a placeholder shape drawn in XML of that name. A word of '-' only recolours
 * the 24 px placeholder.
 * Run from the project root: {@code java tools/PlaceholderWords.java}.
 */
public class PlaceholderWords {
    static final File RES = new File("src/main/res");

    public static void main(String[] args) throws Exception {
        List<String> lines = Files.readAllLines(new File("tools/placeholder_words.tsv").toPath());
        int made = 0;
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            String name = f[0].trim(), word = f.length > 1 ? f[1].trim() : "-";
            String colour = f.length > 2 ? f[2].trim() : "-";
            File small = new File(RES, "drawable/" + name + ".png"), dense = new File(RES, "drawable-xxhdpi/" + name + ".png");
            BufferedImage old = small.exists() ? ImageIO.read(small) : dense.exists() ? ImageIO.read(dense) : null;
            String shape = colour.contains("/") ? colour.substring(colour.indexOf('/') + 1) : old == null ? "round"
                    : shapeOf(old);
            Color fill;
            if (!colour.startsWith("-") && !colour.startsWith("/")) fill = Color.decode(colour.split("/")[0]);
            else if (old != null) fill = new Color(old.getRGB(old.getWidth() / 2, old.getHeight() / 8), true);
            else throw new IllegalArgumentException(name + ": no placeholder and no colour");
            boolean worded = !word.equals("-");
            int size = worded ? 72 : 24;
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(fill);
            switch (shape) {
                case "circle": g.fillOval(0, 0, size, size); break;
                case "square": g.fillRect(0, 0, size, size); break;
                default: g.fill(new RoundRectangle2D.Float(0, 0, size, size, size / 3f, size / 3f));
            }
            if (worded) {
                boolean light = fill.getAlpha() < 160 || contrast(fill, Color.WHITE) >= contrast(fill, Color.BLACK);
                g.setColor(light ? Color.WHITE : Color.BLACK);
                int room = shape.equals("circle") ? 62 : 68;
                String[] rows = {word};
                Font font = fit(g, rows, room);
                if (font.getSize() < 17 && word.contains(" ")) {
                    rows = word.split(" ", 2);
                    font = fit(g, rows, room);
                }
                g.setFont(font);
                FontMetrics m = g.getFontMetrics(font);
                float top = (size - m.getHeight() * rows.length) / 2f + m.getAscent();
                for (int i = 0; i < rows.length; i++)
                    g.drawString(rows[i], (size - m.stringWidth(rows[i])) / 2f, top + i * m.getHeight());
            }
            g.dispose();
            File out = worded ? dense : small;
            out.getParentFile().mkdirs();
            ImageIO.write(img, "png", out);
            if (worded) small.delete(); else dense.delete();
            new File(RES, "drawable/" + name + ".xml").delete();
            made++;
        }
        System.out.println(made + " placeholders written");
    }

    /** The largest bold sans font, 26 px at most, in which each row fits the width. */
    static Font fit(Graphics2D g, String[] rows, int room) {
        for (int px = 26; ; px--) {
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, px);
            FontMetrics m = g.getFontMetrics(font);
            int widest = 0;
            for (String row : rows) widest = Math.max(widest, m.stringWidth(row));
            if (widest <= room || px <= 9) return font;
        }
    }

    /** The shape of a placeholder: opaque corners a square, a corner cut by a small arc a rounded square, else a circle. */
    static String shapeOf(BufferedImage img) {
        int in = img.getWidth() * 12 / 100;
        return (img.getRGB(0, 0) >>> 24) != 0 ? "square" : (img.getRGB(in, in) >>> 24) != 0 ? "round" : "circle";
    }

    /** WCAG contrast ratio of two colours. */
    static double contrast(Color a, Color b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    static double luminance(Color c) {
        double[] v = {c.getRed(), c.getGreen(), c.getBlue()};
        for (int i = 0; i < 3; i++) {
            double s = v[i] / 255;
            v[i] = s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * v[0] + 0.7152 * v[1] + 0.0722 * v[2];
    }
}
