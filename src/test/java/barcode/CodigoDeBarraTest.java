/*
 * JUnit 4 tests of CodigoDeBarra.gerarCodigoDeBarra that write PNGs into a TemporaryFolder rule.
 * They read the bar pattern back from the pixels, check that a long and its decimal string give
 * identical files, and check the false results and stderr messages on failure. They also check
 * that repeated calls do not grow the process's count of open descriptors.
 */
package barcode;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodigoDeBarraTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void texto() throws Exception {
		File arq = pasta.newFile("a.png");
		assertTrue(CodigoDeBarra.gerarCodigoDeBarra("ABC-123", arq.getPath()));
		BufferedImage img = ImageIO.read(arq);
		assertEquals(BufferedImage.TYPE_BYTE_BINARY, img.getType());
		// barra larga de 3 px, estreita de 1 px, sem zona de silêncio: começa pelo '*'
		int[] esperado = {1, 3, 1, 1, 3, 1, 3, 1, 1};
		int x = 0;
		for(int i = 0; i < esperado.length; i++){
			int cor = img.getRGB(x, 0), n = 0;
			// Measures the run of same-coloured pixels on row 0, leaving x on the first pixel of
			// the next run.
			for(; img.getRGB(x, 0) == cor; x++) n++;
			// Even-indexed runs must be opaque black bars and odd-indexed runs white spaces.
			assertEquals((i % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF), cor);
			assertEquals(esperado[i], n);
		}
	}

	@Test
	public void numero() throws Exception {
		File a = pasta.newFile("a.png"), b = pasta.newFile("b.png");
		CodigoDeBarra.gerarCodigoDeBarra(-15L, a.getPath());
		CodigoDeBarra.gerarCodigoDeBarra("-15", b.getPath());
		// Without this check, two empty files would also pass the byte comparison below.
		assertNotEquals(0, b.length());
		assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(a.toPath()));
	}

	@Test
	public void erros() throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream antigo = System.err;
		System.setErr(new PrintStream(err, true));
		// The directory named falta is never created, so writing here must fail.
		File arq = new File(pasta.getRoot(), "falta/a.png");
		try{
			assertFalse(CodigoDeBarra.gerarCodigoDeBarra("1", arq.getPath()));
			assertFalse(CodigoDeBarra.gerarCodigoDeBarra("", pasta.newFile("b.png").getPath()));
		}finally{
			System.setErr(antigo);
		}
		assertTrue(err.toString().startsWith("Erro ao criar o arquivo: "));
		assertTrue(err.toString().contains("Erro ao gerar c"));
		// A failed write must leave no partial file behind.
		assertFalse(arq.exists());
	}

	@Test
	public void fechaArquivos() throws Exception {
		// Lists this process's open descriptors, so the test only works on Linux.
		File fd = new File("/proc/self/fd");
		int antes = fd.list().length;
		for(int i = 0; i < 200; i++){
			// Every 40th call uses empty content, so failing calls must release their files too.
			CodigoDeBarra.gerarCodigoDeBarra(i % 40 == 0 ? "" : "1", new File(pasta.getRoot(), i + ".png").getPath());
		}
		// Five extra descriptors are tolerated for ones the runtime may open itself.
		assertTrue(fd.list().length <= antes + 5);
	}

}
