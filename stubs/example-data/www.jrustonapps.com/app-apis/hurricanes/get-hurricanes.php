{
 "hurricanes": [
  {
   "name": "Haikui",
   "id": "wp202612",
   "points": [
    {
     "forecast": 0,
     "latitude": 16.0,
     "longitude": 138.0,
     "category": "Typhoon",
     "windSpeed": "92"
    },
    {
     "forecast": 0,
     "latitude": 16.8,
     "longitude": 136.8,
     "category": "Typhoon",
     "windSpeed": "92"
    },
    {
     "forecast": 0,
     "latitude": 17.6,
     "longitude": 135.6,
     "category": "Typhoon",
     "windSpeed": "92"
    },
    {
     "forecast": 0,
     "latitude": 18.4,
     "longitude": 134.4,
     "category": "Typhoon",
     "windSpeed": "92"
    },
    {
     "forecast": 1,
     "latitude": 19.2,
     "longitude": 133.2,
     "category": "Typhoon",
     "windSpeed": "92"
    },
    {
     "forecast": 1,
     "latitude": 20.0,
     "longitude": 132.0,
     "category": "Typhoon",
     "windSpeed": "92"
    }
   ],
   "track": [
    {
     "latitude": 16.0,
     "longitude": 138.0
    },
    {
     "latitude": 16.8,
     "longitude": 136.8
    },
    {
     "latitude": 17.6,
     "longitude": 135.6
    },
    {
     "latitude": 18.4,
     "longitude": 134.4
    }
   ],
   "forecast": [
    {
     "latitude": 18.4,
     "longitude": 134.4
    },
    {
     "latitude": 19.4,
     "longitude": 132.9
    },
    {
     "latitude": 20.4,
     "longitude": 131.4
    }
   ]
  },
  {
   "name": "Ernesto",
   "id": "al202605",
   "points": [
    {
     "forecast": 0,
     "latitude": 24.0,
     "longitude": -70.0,
     "category": "Hurricane",
     "windSpeed": "85"
    },
    {
     "forecast": 0,
     "latitude": 25.0,
     "longitude": -70.5,
     "category": "Hurricane",
     "windSpeed": "85"
    },
    {
     "forecast": 0,
     "latitude": 26.0,
     "longitude": -71.0,
     "category": "Hurricane",
     "windSpeed": "85"
    },
    {
     "forecast": 1,
     "latitude": 27.0,
     "longitude": -71.5,
     "category": "Hurricane",
     "windSpeed": "85"
    },
    {
     "forecast": 1,
     "latitude": 28.0,
     "longitude": -72.0,
     "category": "Hurricane",
     "windSpeed": "85"
    }
   ],
   "track": [
    {
     "latitude": 24.0,
     "longitude": -70.0
    },
    {
     "latitude": 25.0,
     "longitude": -70.5
    },
    {
     "latitude": 26.0,
     "longitude": -71.0
    }
   ],
   "forecast": [
    {
     "latitude": 26.0,
     "longitude": -71.0
    },
    {
     "latitude": 27.2,
     "longitude": -71.2
    },
    {
     "latitude": 28.4,
     "longitude": -71.4
    }
   ]
  }
 ],
 "texts": [
  {
   "text": "Typhoon Haikui is moving west-northwest."
  }
 ]
}