import barcode.CodigoDeBarra;

public class Exemplo {

	public static void main(String[] args){

		CodigoDeBarra.gerarCodigoDeBarra(args[0], args[1]);

	}

}
