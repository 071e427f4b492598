/*
 * Passes args[0] as content and args[1] as output path, exiting with status 1 on failure.
 */
import barcode.CodigoDeBarra;

public class Exemplo {

	public static void main(String[] args){

		if(!CodigoDeBarra.gerarCodigoDeBarra(args[0], args[1])) System.exit(1);

	}

}
