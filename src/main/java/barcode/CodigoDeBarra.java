package barcode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.krysalis.barcode4j.impl.code39.Code39Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

public abstract class CodigoDeBarra {

	public static boolean gerarCodigoDeBarra(String matricula, String nomeDoArquivo){

		try{

			// This holds the information for the code 39. Have a look at the
			// methods for more features.
			Code39Bean bean = new Code39Bean();

			// The module width is derived from this, so at 200 dpi one narrow bar is 1/200 inch
			// (0.127 mm), exactly one pixel; wide bars are three pixels.
			final int dpi = 200;

			// Configure the barcode generator

			bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi)); // makes the narrow
																// bar width
																// exactly one
																// pixel

			bean.setWideFactor(3);

			// Without quiet zones the image ends at the outer bars, so any margin scanners need
			// must come from surrounding layout.
			bean.doQuietZone(false);

			// Open output file

			File arq = new File( nomeDoArquivo ) ;

			// The stream is closed on every path, not left open until garbage
			// collection, and an exception mid-generation leaves a partial file behind.
			FileOutputStream fos = new FileOutputStream(arq);
			try{
				// Set up the canvas provider for monochrome PNG output
				BitmapCanvasProvider canvas = new BitmapCanvasProvider(fos, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);

				// Generate the barcode

				bean.generateBarcode(canvas, matricula);

				// Signal end of generation
				canvas.finish();
			}finally{
				fos.close();
			}
			return true;

		}catch(IOException e){
			// Failures are printed, not rethrown; the false result lets callers tell whether the file
			// was written.
			System.err.println("Erro ao criar o arquivo: "+e.toString());
		}catch(Exception e2){
			System.err.println("Erro ao gerar código de barras: "+e2.toString());
		}
		return false;

	}

	/**
	 * The number is encoded as its decimal text, with no leading zeros and a leading minus sign
	 * when negative.
	 */
	public static boolean gerarCodigoDeBarra(long matricula, String nomeDoArquivo) {

		String matS = String.valueOf(matricula);

		return gerarCodigoDeBarra(matS, nomeDoArquivo);

	}

}
