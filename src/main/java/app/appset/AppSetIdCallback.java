package app.appset;

// The callback side of the app set service; AppSetIdCallbackStub does the unparcelling.
public abstract class AppSetIdCallback extends AppSetIdCallbackStub {
}
