package com.galvenix.api;

import java.io.Serializable;

public class SerializableStub implements Serializable {
}
